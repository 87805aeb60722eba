// Stand-in for the preferences store's final state once its scope has ended; b is why.
package e0

class r0_2(val b: Throwable) : a1_2()
