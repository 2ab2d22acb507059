/*
 * Stand-in for the native library "megjb" of a billing SDK (not that library): CmgameApplication
 * loads it, and no Java code calls into it, so it exports nothing.
 */
