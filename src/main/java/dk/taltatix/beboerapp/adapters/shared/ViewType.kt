package dk.taltatix.beboerapp.adapters.shared

/**
 * One adapter position of a sectioned list: a header (dataIndex = section ordinal) or an item
 * (dataIndex = index within the section named typeName).
 */
data class ViewType(val dataIndex: Int, val typeName: String, val type: Int)
