// Stand-in for the preferences store's cache state.
package datastore

abstract class State
