// Stand-in for the AWS Mobile SDK Cognito credentials (not served here): fetches no credentials.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/** Credentials from a Cognito identity pool. Nothing is fetched: there is no AWS here. */
public class CognitoCachingCredentialsProvider {

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
