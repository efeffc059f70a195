/*
 * Declares a callback that receives either an Exception or a result of type c.
 */
package app.fitness

import f.g.a.c.h.g.c

interface ResultCallback2 {
    fun onError(exception: Exception)
    fun onSuccess(result: c)
}
