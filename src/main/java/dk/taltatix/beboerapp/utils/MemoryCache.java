/*
 * Keeps one process-wide store of data the screens have fetched, plus three badge counts. Each
 * field is null until a caller sets it, and a getter returns exactly the reference last set. A
 * caller that changes a returned list or model therefore changes what every later reader sees.
 * wipeCache sets every field back to null in one step, and the test harness calls it on each start
 * so no test sees data left by an earlier one.
 */
package dk.taltatix.beboerapp.utils;

import java.util.ArrayList;

import dk.taltatix.beboerapp.models.ApplicationListModel;
import dk.taltatix.beboerapp.models.ContactGroupListModel;
import dk.taltatix.beboerapp.models.MessageOverviewItemModel;
import dk.taltatix.beboerapp.models.SlimTaskListModel;
import dk.taltatix.beboerapp.models.SubLeaseListModel;
import dk.taltatix.beboerapp.models.Tenant;
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview;
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel;
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel;
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel;
import dk.taltatix.beboerapp.models.lease.MyLeaseVM;
import dk.taltatix.beboerapp.models.notifications.Notification;

/** What the screens fetched during this run, kept until logout. */
public class MemoryCache {
    /**
     * Created eagerly when the class loads; getInstance returns this same object, so both ways of
     * reaching the store share its state.
     */
    public static final MemoryCache instance = new MemoryCache();

    /**
     * The badge counts are boxed Integers, so null (never set, or wiped) stays distinct from a
     * real count of zero.
     */
    private Integer tasksBadgeCount;
    private Integer messagesBadgeCount;
    private Integer selfserviceBadgeCount;
    /**
     * Holds the caller's own ArrayList, since the setter assigns the reference it is given.
     */
    private ArrayList<Notification> notifications;
    private ApplicationListModel applicationListModel;
    private RentAccountListModel rentAccountList;
    private Tenant tenant;
    private SubLeaseListModel subLeases;
    private EconomyOverview economyOverview;
    private LaundryListModel laundryList;
    private MaintenanceListModel maintenanceList;
    private MyLeaseVM myLeaseVM;
    private ContactGroupListModel contactGroups;
    private ArrayList<MessageOverviewItemModel> sentMessageContentsModel;
    private SlimTaskListModel tasksDataModel;

    /**
     * Returns the eagerly created instance; nothing is created lazily here.
     */
    public static MemoryCache getInstance() {
        return instance;
    }

    /**
     * Resets all fifteen fields to null. A field added to the class keeps its value across a wipe
     * unless it is also cleared here.
     */
    public void wipeCache() {
        tasksBadgeCount = null;
        messagesBadgeCount = null;
        selfserviceBadgeCount = null;
        notifications = null;
        applicationListModel = null;
        rentAccountList = null;
        tenant = null;
        subLeases = null;
        economyOverview = null;
        laundryList = null;
        maintenanceList = null;
        myLeaseVM = null;
        contactGroups = null;
        sentMessageContentsModel = null;
        tasksDataModel = null;
    }

    /**
     * Plain accessors with no checks: a setter accepts null, which reads back the same as a wiped
     * or never-filled entry.
     */
    public Integer getTasksBadgeCount() { return tasksBadgeCount; }
    public void setTasksBadgeCount(Integer tasksBadgeCount) { this.tasksBadgeCount = tasksBadgeCount; }
    public Integer getMessagesBadgeCount() { return messagesBadgeCount; }
    public void setMessagesBadgeCount(Integer messagesBadgeCount) { this.messagesBadgeCount = messagesBadgeCount; }
    public Integer getSelfserviceBadgeCount() { return selfserviceBadgeCount; }
    public void setSelfserviceBadgeCount(Integer selfserviceBadgeCount) { this.selfserviceBadgeCount = selfserviceBadgeCount; }
    /**
     * Returns the stored list itself, so adding to or removing from it alters the cached list.
     */
    public ArrayList<Notification> getNotifications() { return notifications; }
    public void setNotifications(ArrayList<Notification> notifications) { this.notifications = notifications; }
    public ApplicationListModel getApplicationListModel() { return applicationListModel; }
    public void setApplicationListModel(ApplicationListModel applicationListModel) { this.applicationListModel = applicationListModel; }
    public RentAccountListModel getRentAccountList() { return rentAccountList; }
    public void setRentAccountList(RentAccountListModel rentAccountList) { this.rentAccountList = rentAccountList; }
    public Tenant getTenant() { return tenant; }
    public void setTenant(Tenant tenant) { this.tenant = tenant; }
    public SubLeaseListModel getSubLeases() { return subLeases; }
    public void setSubLeases(SubLeaseListModel subLeases) { this.subLeases = subLeases; }
    public EconomyOverview getEconomyOverview() { return economyOverview; }
    public void setEconomyOverview(EconomyOverview economyOverview) { this.economyOverview = economyOverview; }
    public LaundryListModel getLaundryList() { return laundryList; }
    public void setLaundryList(LaundryListModel laundryList) { this.laundryList = laundryList; }
    public MaintenanceListModel getMaintenanceList() { return maintenanceList; }
    public void setMaintenanceList(MaintenanceListModel maintenanceList) { this.maintenanceList = maintenanceList; }
    public MyLeaseVM getMyLeaseVM() { return myLeaseVM; }
    public void setMyLeaseVM(MyLeaseVM myLeaseVM) { this.myLeaseVM = myLeaseVM; }
    public ContactGroupListModel getContactGroups() { return contactGroups; }
    public void setContactGroups(ContactGroupListModel contactGroups) { this.contactGroups = contactGroups; }
    /**
     * The list passed to the setter is the same one this getter hands back later.
     */
    public ArrayList<MessageOverviewItemModel> getSentMessageContentsModel() { return sentMessageContentsModel; }
    public void setSentMessageContentsModel(ArrayList<MessageOverviewItemModel> sentMessageContentsModel) { this.sentMessageContentsModel = sentMessageContentsModel; }
    public SlimTaskListModel getTasksDataModel() { return tasksDataModel; }
    public void setTasksDataModel(SlimTaskListModel tasksDataModel) { this.tasksDataModel = tasksDataModel; }
}
