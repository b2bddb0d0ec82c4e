/*
 * List of document groups; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models.core.documents

class DocumentGroupList : ArrayList<DocumentGroup>()
