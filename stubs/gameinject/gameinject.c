/*
 * Stand-in for the native library GameInject that the launcher ships beside the game (it cannot be
 * had here). It answers the NativeJ2CAPI calls from environment variables and prints each event it
 * is told as one line on standard output:
 *   GAMEINJECT_VERSION          game version number, e.g. 189 (default 0)
 *   GAMEINJECT_NICKNAME         logged-in account's nickname (default none)
 *   GAMEINJECT_INVINCIBLE       1 on, 0 off (default 0)
 *   GAMEINJECT_KEEP_INVENTORY   1 on, 0 off (default 0)
 *   GAMEINJECT_SHARE_TO_LAN     1: go into the world and share it to LAN on the first tick
 *   GAMEINJECT_WORLD_PATH       the save's path; its last part is the save's folder
 *   GAMEINJECT_GAME_MODE        survival, creative, adventure or spectator
 *   GAMEINJECT_CHEAT            1 allows cheats
 *   GAMEINJECT_ONLINE_MODE_OFF  1 turns online mode off
 *   GAMEINJECT_MAX_PLAYER       max players
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define API(type, name) JNIEXPORT type JNICALL Java_com_duowan_mc_pc_natives_NativeJ2CAPI_##name

static int setting(const char *name) {
    const char *value = getenv(name);
    return value ? atoi(value) : 0;
}

static jstring text(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return value ? (*env)->NewStringUTF(env, value) : NULL;
}

static void event(JNIEnv *env, const char *name, jstring arg) {
    const char *chars = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
    if (chars) {
        printf("native: %s %s\n", name, chars);
        (*env)->ReleaseStringUTFChars(env, arg, chars);
    } else {
        printf("native: %s\n", name);
    }
    fflush(stdout);
}

API(jint, getMcGameVersion)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_VERSION"); }
API(jint, getIsOpenDeathNotFall)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_KEEP_INVENTORY"); }
API(jint, getIsOpenInvincible)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_INVINCIBLE"); }
API(jstring, getCurrentPlayerNickname)(JNIEnv *env, jclass c) { return text(env, "GAMEINJECT_NICKNAME"); }
API(jboolean, getIntoGameAndShareToLan)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_SHARE_TO_LAN") != 0; }
API(jstring, getWorldPath)(JNIEnv *env, jclass c) { return text(env, "GAMEINJECT_WORLD_PATH"); }
API(jstring, getGameMode)(JNIEnv *env, jclass c) { return text(env, "GAMEINJECT_GAME_MODE"); }
API(jboolean, getCheat)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_CHEAT") != 0; }
API(jboolean, getOnlineModeOff)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_ONLINE_MODE_OFF") != 0; }
API(jint, getMaxPlayer)(JNIEnv *env, jclass c) { return setting("GAMEINJECT_MAX_PLAYER"); }

API(void, loginGame)(JNIEnv *env, jclass c, jstring address) { event(env, "loginGame", address); }
API(void, leaveGame)(JNIEnv *env, jclass c) { event(env, "leaveGame", NULL); }
API(void, playerInited)(JNIEnv *env, jclass c) { event(env, "playerInited", NULL); }
API(void, onServerCommand)(JNIEnv *env, jclass c, jstring command) { event(env, "onServerCommand", command); }
