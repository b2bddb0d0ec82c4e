/*
 * Receives the rent account request's outcome and writes it into the view model's LiveData on the
 * main thread, where the fragment observes it. On success, the first statement becomes the
 * upcoming statement depending on its postings' due dates, the remaining statements form the list,
 * and that list is also stored in MemoryCache. Every path sets failedMessage before setting
 * isRefreshing to false, so the fragment's refresh observer reads the current message.
 */
package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.app.Activity
import android.content.Context
import android.util.Log
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache
import java.util.Calendar

class LeaseAccountOverviewResponseListener(
    private val activity: Activity,
    private val viewModel: LeaseAccountOverviewViewModel,
    private val context: Context)
    : CoreApiService.OnResponseListener<RentAccountListModel> {

    override fun onSuccess(result: RentAccountListModel) {
        activity.runOnUiThread {
            // An empty result shows the no-statements text and stops the refresh. The list and
            // the upcoming statement keep their previous values.
            if (result.size == 0) {
                viewModel.failedMessage.value = context.getString(R.string.account_overview_no_account_overview)
                viewModel.isRefreshing.value = false
                return@runOnUiThread
            }

            // Each posting with a parseable due date overwrites the upcoming value, so the last
            // such posting decides. For example, due dates [past, future] leave the first
            // statement as upcoming, while [future, past] leave null. Postings whose date does not
            // parse are skipped, and if none parse, the previous value stays.
            for(posting in result.first().postings){
                val date = DateHelper.dateStringToDate(posting.dueDate)

                if(date != null){
                    if(date > Calendar.getInstance().time){
                        viewModel.upcomingRentAccountStatement.value = result.first()
                    } else {
                        viewModel.upcomingRentAccountStatement.value = null
                    }
                }
            }

            val filteredList = RentAccountListModel()


            for (statement in result) {
                // Compared by equality with the value chosen above; when that value is null, every
                // statement is kept.
                if(statement != viewModel.upcomingRentAccountStatement.value){
                    filteredList.add(statement)
                }
            }

            viewModel.rentAccountList.value = filteredList
            MemoryCache.instance.setRentAccountList(filteredList)

            // Example: a result with one statement that became upcoming leaves the filtered list
            // empty, so the no-account text is set even though the widget shows that statement.
            viewModel.failedMessage.value = if (viewModel.rentAccountList.value != null && viewModel.rentAccountList.value?.size != 0) "" else context.getString(R.string.account_overview_no_account_overview)
            viewModel.isRefreshing.value = false
        }
    }

    override fun onFailed(message: String) {
        Log.w("LeaseAccountOverviewVM", "Failed retrieving lease account overview: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = context.getString(R.string.account_overview_could_not_read_account)
            viewModel.isRefreshing.value = false
        }
    }

    /**
     * Handled exactly like onFailed: the message is logged and the same could-not-read text is
     * shown.
     */
    override fun onError(message: String) {
        Log.w("LeaseAccountOverviewVM", "Failed retrieving lease account overview: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = context.getString(R.string.account_overview_could_not_read_account)
            viewModel.isRefreshing.value = false
        }
    }
}
