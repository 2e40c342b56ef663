// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). Reading the local
// file has no server to refuse it, so no read is ever cancelled with an error.
package com.google.firebase.database;

/**
 * Carries no code or message, unlike the client's class.
 */
public class DatabaseError {
}
