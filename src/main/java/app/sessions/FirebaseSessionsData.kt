/*
 * Carries a single session id, which may be null.
 */
package app.sessions

data class FirebaseSessionsData(val sessionId: String?)
