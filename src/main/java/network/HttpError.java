package network;

/**
 * Why a request of HttpClient's callback API failed: the network or the server did not answer
 * with a success, the request could not be built, or the answer could not be read.
 */
public enum HttpError {
    NetwordError,
    ParameterConstructError,
    ResponseParseError
}
