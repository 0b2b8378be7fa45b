package com.app.simple.activity;

// The first-page callback of PictureBingActivity; same actions as PictureBingActivity$1.
abstract class PictureBingActivity$2 extends PictureBingActivity$1 {
}
