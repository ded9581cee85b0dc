/*
 * Abstract base for session functions implementing CallableFunction, with a zero default flag.
 */
package app.sessions

import functions.CallableFunction
import kotlin.jvm.internal.j_2

abstract class SessionsFunctionBase protected constructor() :
  j_2(0, null, null, null, 0), CallableFunction {
  companion object {
    const val DEFAULT_FLAG = 0b00
  }
}
