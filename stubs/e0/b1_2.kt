// Stand-in for the preferences store's state before the first read.
package e0

object b1_2 : a1_2()
