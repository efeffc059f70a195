// Stand-in: the outside helper f.g.a.c.c.a (an R8 name whose real class cannot be told from the
// code) that AppUtils.getListItem calls; r0(name, index, list) is taken as a check that index
// lies in list.
package f.g.a.c.c

object a {
    @JvmStatic
    fun r0(name: String, index: Int, list: List<*>) {
        if (index !in list.indices) throw IndexOutOfBoundsException("$name: index $index, size ${list.size}")
    }
}
