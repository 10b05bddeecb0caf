/*
 * Takes an Activity as a constructor parameter and has no body or members.
 */
package app.media

import android.app.Activity

class ActivityChecker(activity: Activity)
