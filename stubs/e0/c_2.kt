// Stand-in for the preferences store's data state: the data b at version c.
package e0

class c_2(@JvmField val b: Any?, val c: Int) : a1_2()
