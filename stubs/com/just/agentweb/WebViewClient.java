// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served here): page events of an AgentWeb, handed on by its DefaultWebClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
