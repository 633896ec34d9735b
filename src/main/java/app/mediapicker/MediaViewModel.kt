/*
 * Gives mediapicker.MediaPickerViewModel a second name in app.mediapicker; it adds no type of its
 * own.
 */
package app.mediapicker

typealias MediaViewModel = mediapicker.MediaPickerViewModel
