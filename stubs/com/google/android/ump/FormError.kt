// Stand-in for Google's User Messaging Platform FormError (com.google.android.ump is not served).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
