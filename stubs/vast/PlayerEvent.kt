// Stand-in for the VAST player events of the Smaato NextGen SDK's player state machine as this
// app's R8-merged CallbackRunnable names them (package and name given by the decompiler's
// rewriter). The SDK is not served by the registry.
package vast

enum class PlayerEvent { CLICKED }
