// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served here): progress and title events of an AgentWeb, handed on by it.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
