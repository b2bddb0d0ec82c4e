/*
 * List of documents; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models.core.documents

class DocumentList : ArrayList<Document>()
