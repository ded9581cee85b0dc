// Stand-in for the Google Mobile Ads SDK's AdActivity (play-services-ads is not served): the activity a full-screen
// ad would run in. No ad fills here, so none is ever started.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
