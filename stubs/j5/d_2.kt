// Stand-in for the share plugin's method call handler; q is its share-result manager.
package j5

class d_2(val q: Any?)
