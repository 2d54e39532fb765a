// Stand-in for the Unity Ads SCAR adapter's ad load listener, as this app's copy of the adapter's
// base class names it (package and name given by the decompiler's rewriter).
package listener

interface AdLoadListener
