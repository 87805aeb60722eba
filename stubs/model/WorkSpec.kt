// Stand-in for the work library's work spec: the worker's class name, whether it is expedited, its constraints.
package model

class WorkSpec(val workerClassName: String, val expedited: Boolean, val constraints: app.work.Constraints?)
