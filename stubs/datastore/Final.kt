// Stand-in for the preferences store's final state once its scope has ended; finalException is why.
package datastore

class Final(val finalException: Throwable) : State()
