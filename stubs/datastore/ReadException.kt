// Stand-in for the preferences store's failed-read state; readException is why the read failed.
package datastore

class ReadException(val readException: Throwable) : State()
