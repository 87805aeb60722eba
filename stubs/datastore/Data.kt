// Stand-in for the preferences store's data state: the data's value and its version.
package datastore

class Data(@JvmField val value: Any?, val version: Int) : State()
