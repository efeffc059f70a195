// Stand-in: the outside enum f.g.a.c.i.i.l0 (an R8 name whose real class cannot be told from the
// code) that AppUtils.getListItem takes as owner; only its name() is used, so one constant is enough.
package f.g.a.c.i.i

enum class l0 { LIST }
