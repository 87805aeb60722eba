// Stand-in for the preferences store's cache state.
package e0

abstract class a1_2
