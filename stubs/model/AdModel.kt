// Stand-in for the Unity Ads SCAR adapter's ad configuration and ad metadata (ScarAdMetadata), as
// this app's copies of the adapter's classes name them (package and names given by the
// decompiler's rewriter): an ad's placement and query ids.
package model

class AdConfig

class AdMetadata(@JvmField val placementId: String, @JvmField val queryId: String)
