/*
 * Converts between server date-time strings, Date objects and display text. formatDate turns a
 * string into a Date through dateStringToDate, which builds a SimpleDateFormat pattern with
 * guessDatePattern from the fraction digits and offset found in the string. It then renders the
 * Date with a caller-chosen pattern, such as the constants below, in the default locale. The
 * dateTo functions produce fixed English-locale ISO-style strings, and getCurrentTimeAsString adds
 * milliseconds and an offset whose pattern letter depends on the API level.
 */
package dk.taltatix.beboerapp.helpers

import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateHelper {
    companion object {
        /**
         * Display patterns passed as the pattern argument of formatDate; text in single quotes is
         * printed literally.
         */
        const val SHORT_FORMATTED_DATE = "EEE dd-MM-yy 'kl.' HH:mm"
        const val LONG_FORMATTED_DATE = "EEE 'd.' dd-MM-yy 'kl.' HH:mm"
        const val DATE_ONLY_FORMATTED_DATE = "EEE 'd.' dd-MM-yy"
        const val DATE_ONLY_FORMATTED_DATE_SHORT = "dd-MM-yyyy"
        const val DATE_ONLY_WITH_WEEK_DAY = "EEE dd-MM-yy"
        const val NUMBER_DAY_TEXT_MONTH = "dd MMMM"

        fun formatDate(dateString: String?, pattern: String):String {
            // A null input is shown as a dash.
            if (dateString == null) return "-"
            var dateStringLocal: String? = dateString
            var date:Date? = null
            // On API 24 and up, a string with a +00:00 offset is reparsed as UTC, shifted to the
            // device's zone and formatted again with the same guessed pattern before the usual
            // parse.
            if (dateString.contains("+00:00") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                val simpleFormat = DateTimeFormatter.ofPattern(guessDatePattern(dateString))
                val localDate = LocalDateTime.parse(dateString, simpleFormat)
                val value = (localDate.atOffset(ZoneOffset.UTC)).atZoneSameInstant(ZoneId.systemDefault())
                dateStringLocal = value.format(simpleFormat)
            }
            if (dateStringLocal != null) {
                date = dateStringToDate(dateStringLocal)
            }
            if (date == null) return ""
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            return format.format(date)
        }

        fun formatDate(date: Date, pattern: String):String {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            return format.format(date)
        }

        fun dateStringToDate(dateString: String): Date {
            var date = Date()
            // SimpleDateFormat reads every fraction digit as milliseconds, so digits after the
            // third are dropped: ".1234567" is read as 123 ms.
            val millisString = dateString.replace(Regex("(\\.\\d{3})\\d+"), "$1")
            val dateFormat = SimpleDateFormat(guessDatePattern(millisString), Locale.getDefault())

            // If parsing fails, the current time from the Date() above is returned, so callers
            // never get null.
            try {
                date = dateFormat.parse(millisString)
            } catch (e: Exception) {
                Log.w("Datehelper", "Could not parse date " + dateString)
            }

            return date
        }

        fun dateToDateString(date: Date):String {
            // Formats in the default time zone and writes no offset, using English locale symbols.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            var formatted:String
            try {
                formatted = formatter.format(date)
            } catch (e:Exception) {
                formatted = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(date)
            }
            return formatted
        }

        fun dateToStringWithoutTime(date: Date):String {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            var formatted:String
            try {
                formatted = formatter.format(date)
            } catch (e:Exception) {
                formatted = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
            }
            return formatted
        }

        fun getCurrentTime():Date {
            val calendar = Calendar.getInstance()
            return calendar.time
        }

        fun getCurrentTimeAsString():String {
            var formattedDate:String
            try {
                // A single X writes only the hour offset, such as +02, or Z for UTC. Older
                // releases use the ZZZZZ pattern instead, and any failure yields an empty string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX").format(Calendar.getInstance().time)
                } else {
                    // Format for Android 6.0 and older devices
                    formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(Calendar.getInstance().time)
                }
            } catch (e:Exception) {
                Log.w("DateHelper", e)
                formattedDate = ""
            }
            return formattedDate
        }

        /**
         * Builds the pattern from the string's shape: one S for each character between the last
         * '.' and the last '+' (or the end of the string), then an offset letter. For example, a
         * string ending in ss.123+02:00 gives yyyy-MM-dd'T'HH:mm:ss.SSS plus XXX, because the
         * offset text 02:00 is five characters long. A string ending in ss+02 gives no fraction
         * and a single X.
         */
        private fun guessDatePattern(dateString: String): String {
            var datePattern = "yyyy-MM-dd'T'HH:mm:ss"
            var hasTimezone = false
            var indexOfTimeZone = dateString.length
            if (dateString.contains("+")) {
                indexOfTimeZone = dateString.lastIndexOf("+")
                hasTimezone = true
            }
            var indexOfMilisecond = indexOfTimeZone

            if (dateString.contains(".")) {
                indexOfMilisecond = dateString.lastIndexOf(".") + 1
            }
            val subStringMilisecond = dateString.substring(indexOfMilisecond, indexOfTimeZone)
            if (subStringMilisecond.isNotEmpty()) {
                datePattern += ".";
                for (i in subStringMilisecond.indices) {
                    datePattern += "S"
                }
            }

            if (hasTimezone) {
                // Only the length of the text after '+' is checked: two characters means hours
                // only, and any other length gets the longer offset letters.
                val substringTimeZone = dateString.substring(dateString.lastIndexOf("+") + 1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (substringTimeZone.length == 2) {
                        datePattern += "X"
                    } else {
                        datePattern += "XXX"
                    }
                } else {
                    if (substringTimeZone.length == 2) {
                        datePattern += "ZZZ"
                    } else {
                        datePattern += "ZZZZZ"
                    }
                }
            }

            return datePattern
        }
    }
}
