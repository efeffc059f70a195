/*
 * Two-way outcome callback: success carries an a, and failure carries an exception.
 */
package app.fitness

import f.g.a.c.h.g.a

interface ResultCallback {
    fun onSuccess(id: a)
    fun onFailure(e: Exception)
}
