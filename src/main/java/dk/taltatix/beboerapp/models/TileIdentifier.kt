package dk.taltatix.beboerapp.models

/**
 * Names as sent in homeSettings.tiles; an unknown name is read as null.
 */
enum class TileIdentifier {
    LatestTask,
    MyTasks,
    Messages,
    SelfService_MyApplications,
    SelfService_Termination,
    SelfService_Installations,
    SelfService_Parabole,
    SelfService_Dog,
    SelfService_Cat,
    SelfService_OtherAnimals,
    SelfService_Complaint,
    Economy_Rent,
    Economy_AccountOverview,
    Economy_Laundry,
    Economy_Maintenance
}
