package com.app.simple.activity;

// The second video callback of ExpressActivity; same actions as ExpressActivity$4$1.
abstract class ExpressActivity$5$1 extends ExpressActivity$4$1 {
}
