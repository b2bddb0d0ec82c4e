/*
 * Notification list; the superclass's type argument gives Gson the element type.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.notifications.Notification

class NotificationListModel : ArrayList<Notification>()
