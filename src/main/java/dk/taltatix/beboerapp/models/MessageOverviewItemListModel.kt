/*
 * A named ArrayList of message overview items that adds no members of its own.
 */
package dk.taltatix.beboerapp.models

class MessageOverviewItemListModel : ArrayList<MessageOverviewItemModel>()
