package com.google.firebase.storage;

/**
 * Stand-in for Firebase's FirebaseStorage (not served): a type only. The app declares fields of
 * this type but never assigns or calls them.
 */
public class FirebaseStorage {
}
