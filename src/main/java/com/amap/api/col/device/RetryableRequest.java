/*
 * Runs a request through a retry loop that first tries a cached result and otherwise fetches raw
 * bytes, decodes them as UTF-8 and hands the text to the subclass's parseBody. execute() is the
 * entry point: it returns null when no request data is set, and reports any AMapException through
 * oo000o before rethrowing it. Each attempt's timing and outcome is recorded through oo000o. When
 * caching applies and no cached value was used, the outcome is passed back to OooOOOO.
 */
package com.amap.api.col.device;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import java.util.Map;

/**
 * Base helper that knows how to run a request with retry logic and optional cache support.
 */
public abstract class RetryableRequest<T, V> extends o000OO0O {
    protected Context context;
    protected T requestData;
    protected int maxRetries;
    protected String extraInfo;
    protected boolean useAlternateClient;
    private int retryIntervalSeconds;
    protected String responseTag;

    /**
     * Defaults are one attempt, the oo00oO client path, a one-second pause and empty tag and extra
     * info. initialize then copies the socket and connection timeouts from ServiceSettings.
     */
    public RetryableRequest(Context ctx, T data) {
        useAlternateClient = true;
        maxRetries = 1;
        extraInfo = "";
        retryIntervalSeconds = 1;
        responseTag = "";
        initialize(ctx, data);
    }

    private void initialize(Context ctx, T data) {
        context = ctx;
        requestData = data;
        maxRetries = 1;
        OooO( ServiceSettings.getInstance().getSoTimeOut() );
        OooO0Oo( ServiceSettings.getInstance().getConnectionTimeOut() );
    }

    private String getResponseTag() {
        return responseTag;
    }

    /**
     * requestWithRetry passes whatever this returns to OooOOOO's checks and lookups, and null is
     * what they get unless a subclass overrides it.
     */
    protected OooOOOO.OooO0O0 buildRequest() {
        return null;
    }

    @Override
    public final String OooOO0O() {
        return "sea";
    }

    @Override
    public Map<String, String> OooOOOO() {
        return null;
    }

    private byte[] fetchBytes(int protocol, o0O0000O requestWrapper, o000OO0O request)
            throws bq {
        // Protocol 1 selects HTTP; any other value selects HTTPS.
        OooO0oO( protocol == 1 ? du.c.HTTP : du.c.HTTPS );
        byte[] response;
        o0O000 entity;
        if ( useAlternateClient ) {
            entity = oo00oO.OooO0Oo( request );
        } else {
            entity = requestWrapper.OooOOO( request );
        }

        // The entity's tag is kept in responseTag so execute can report it on failure. A null
        // entity leaves the previous tag untouched and returns null bytes.
        if ( entity != null ) {
            response = entity.OooO00o;
            responseTag = entity.OooO0Oo;
        } else {
            response = null;
        }
        return response;
    }

    private V parseBytes(byte[] bytes) throws AMapException {
        return parseResponse( bytes );
    }

    private String getUrlPath() {
        String url = OooO00o();
        if ( url != null ) {
            try {
                // For a URL whose text after .com/ is v3/place?key=1, the result is v3/place;
                // without a question mark the path runs to the end. If .com/ is absent, start is
                // -1 and the path starts at index 4. Any substring error yields null.
                int start = url.indexOf( ".com/" );
                int end = url.indexOf( "?" );
                if ( end == -1 ) {
                    return url.substring( start + 5 );
                } else {
                    return url.substring( start + 5, end );
                }
            } catch ( Throwable t ) {
                return null;
            }
        }
        return null;
    }

    protected V parseResponse(byte[] bytes) throws AMapException {
        String dataString;
        try {
            // A decoding failure, including null bytes, is logged and treated like an empty body,
            // so parseBody is only called with non-empty text.
            dataString = new String( bytes, "utf-8" );
        } catch ( Exception ignore ) {
            o0OO000o.OooO( ignore, "ProtocalHandler", "loadData" );
            dataString = null;
        }

        if ( dataString == null || dataString.equals( "" ) ) {
            return null;
        }

        o0OO000o.OooOO0o( dataString );
        return parseBody( dataString );
    }

    protected abstract V parseBody(String content) throws AMapException;

    private V requestWithRetry() throws AMapException {
        try {
            V result = null;
            OooOOOO.OooO0O0 request = buildRequest();
            // The cache flag is computed once before the loop and holds for every attempt.
            boolean cacheEnabled = OooOOOO.OooO0O0().OooO0oo( request );
            boolean usedCache = false;
            int attempt = 0;
            // Each pass is one attempt: success sets attempt to maxRetries to leave the loop,
            // while a caught failure increments it. With maxRetries of 1, the first failure is
            // final.
            while ( attempt < maxRetries ) {
                long start = System.currentTimeMillis();
                AMapException finalError = null;
                try {
                    int protocol = ServiceSettings.getInstance().getProtocol();
                    o000O0Oo.OooO00o().OooO0OO( context );
                    o0O0000O wrapper = o0O0000O.OooOO0o();
                    OooOOOO.OooO0O0 req = request;

                    // A cached value, when present, becomes the result and sets usedCache, which
                    // stops the end-of-loop write-back.
                    if ( cacheEnabled ) {
                        OooOOOO.OooO0OO cache = OooOOOO.OooO0O0().OooO00o( request );
                        if ( cache != null && cache.OooO00o != null ) {
                            result = (V) cache.OooO00o;
                            usedCache = true;
                            oo000o.OooO0o0( context, req.OooO00o, cache.OooO0O0 );
                        }
                    }

                    // Only a miss goes to the network, and the logged duration runs from the start
                    // of the attempt to the arrival of the bytes, before parsing.
                    if ( result == null ) {
                        byte[] raw = fetchBytes( protocol, wrapper, this );
                        long end = System.currentTimeMillis();
                        result = parseBytes( raw );
                        oo000o.OooO0Oo( context, getUrlPath(), end - start, true );
                    }

                    // success: no further attempts
                    attempt = maxRetries;
                } catch ( bq e ) {
                    // Transport failures are logged as unsuccessful. On the last attempt, OooO0o0
                    // is called with null, and the listed connection messages are collapsed into
                    // one shared message.
                    oo000o.OooO0Oo( context, getUrlPath(), System.currentTimeMillis() - start,
                            false );
                    attempt++;
                    if ( attempt >= maxRetries ) {
                        if ( cacheEnabled && !usedCache ) {
                            OooOOOO.OooO0O0().OooO0o0( request, null );
                        }
                        if ( "http连接失败 - ConnectionException".equals(
                                e.getMessage() ) || "socket 连接异常 - SocketException".equals(
                                e.getMessage() ) || "未知的错误".equals( e.a() )
                                || "服务器连接失败 - UnknownServiceException".equals(
                                e.getMessage() ) ) {
                            throw new AMapException( "http或socket连接失败 - ConnectionException",
                                    1, e.c() );
                        }
                        throw new AMapException( e.a(), 1, e.c() );
                    }
                    // Between attempts the thread sleeps for retryIntervalSeconds seconds. An
                    // interrupt ends the retries with the same message mapping, minus the check on
                    // e.a().
                    try {
                        Thread.sleep( (long) ( retryIntervalSeconds * 1000 ) );
                    } catch ( InterruptedException interrupted ) {
                        if ( cacheEnabled && !usedCache ) {
                            OooOOOO.OooO0O0().OooO0o0( request, result );
                        }
                        if ( "http连接失败 - ConnectionException".equals(
                                e.getMessage() ) || "socket 连接异常 - SocketException".equals(
                                e.getMessage() ) || "服务器连接失败 - UnknownServiceException".equals(
                                e.getMessage() ) ) {
                            throw new AMapException( "http或socket连接失败 - ConnectionException",
                                    1, e.c() );
                        }
                        throw new AMapException( e.a(), 1, e.c() );
                    }
                } catch ( AMapException e ) {
                    // A parse or service error skips the pause, and once attempts run out the same
                    // exception is rethrown.
                    finalError = e;
                    oo000o.OooO0Oo( context, getUrlPath(), System.currentTimeMillis() - start,
                            false );
                    attempt++;
                    if ( attempt >= maxRetries ) {
                        if ( cacheEnabled && !usedCache ) {
                            OooOOOO.OooO0O0().OooO0o0( request, null );
                        }
                        throw finalError;
                    }
                } catch ( Throwable t ) {
                    // Any other throwable passes the current result to OooO0o0 and propagates, and
                    // the outer handler turns it into a generic AMapException.
                    if ( cacheEnabled && !usedCache ) {
                        OooOOOO.OooO0O0().OooO0o0( request, result );
                    }
                    throw t;
                }
                if ( cacheEnabled && !usedCache ) {
                    OooOOOO.OooO0O0().OooO0o0( request, result );
                }
            }
            return result;
        } catch ( AMapException e ) {
            throw e;
        } catch ( Throwable t ) {
            // anything else is reported as an unknown error
            t.printStackTrace();
            throw new AMapException( "未知错误" );
        }
    }

    public final V execute() throws AMapException {
        // Missing request data means no attempt is made and nothing is reported.
        if ( requestData == null ) {
            return null;
        }
        try {
            return requestWithRetry();
        } catch ( AMapException e ) {
            oo000o.OooO0o( getUrlPath(), getResponseTag(), e );
            throw e;
        }
    }
}
