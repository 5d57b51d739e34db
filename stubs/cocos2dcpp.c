/* Stand-in for the game's native library cocos2dcpp (the cocos2d-x engine and the game's C++),
 * which is not in this repository. The build compiles it into libcocos2dcpp.so so that
 * bakumatsu's System.loadLibrary("cocos2dcpp") succeeds. It holds nothing. */
