// Stand-in: the two result types that app.fitness.ResultCallback (a) and ResultCallback2 /
// ResultErrorCallback (c) receive, outside code under R8 names whose real classes cannot be told
// from the code. Only the types are used.
package f.g.a.c.h.g

class a

class c
