// Stand-in: the outside formatter f.e.a.c.b.c (an R8 name from an unknown library) that
// AppUtils.appendFormatted calls; f(text) hands the text back as it is.
package f.e.a.c.b

open class c {
    open fun f(text: String): String = text
}
