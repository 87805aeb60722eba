// Stand-in for the preferences store's state before the first read.
package datastore

object UnInitialized : State()
