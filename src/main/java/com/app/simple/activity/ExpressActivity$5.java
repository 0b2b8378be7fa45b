package com.app.simple.activity;

// The second parse callback of ExpressActivity; same action as ExpressActivity$4.
abstract class ExpressActivity$5 extends ExpressActivity$4 {
}
