// Stand-in for the share plugin's method call handler; manager is its share-success manager.
package share

class ShareMethodCallHandler(val manager: Any?)
