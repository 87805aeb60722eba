// Stand-in for the preferences store's failed-read state; b is why the read failed.
package e0

class t0_2(val b: Throwable) : a1_2()
