/*
 * Wraps another SSLSocketFactory and, for each SSLSocket it creates, enables exactly TLSv1,
 * TLSv1.1 and TLSv1.2. Each of the five createSocket overloads forwards its arguments unchanged to
 * the delegate and passes the new socket through enableTlsProtocols. Cipher-suite queries are
 * answered by the delegate alone. Each method first gives a Robust patch the chance to return its
 * own result through PatchProxy, passing this instance as the receiver.
 */
package com.minofen.base.utils.ssl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed straight to setEnabledProtocols, so each name must be one the platform supports or
     * that call throws IllegalArgumentException. Any version not listed here, such as TLSv1.3,
     * ends up disabled on the returned socket.
     */
    private final String[] tlsProtocols = { "TLSv1", "TLSv1.1", "TLSv1.2" };
    /**
     * Does all socket creation and cipher-suite reporting. This class only adjusts protocols on
     * the sockets it returns.
     */
    final SSLSocketFactory delegate;

    /**
     * The delegate is stored as given and not checked, so a null delegate only fails with a
     * NullPointerException on first use.
     */
    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                567, new Class[] {}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Protocols are changed but cipher suites are not, so both lists are exactly the
        // delegate's.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                568, new Class[] {}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s. When autoClose is true, closing the
        // returned socket also closes s.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, host, new Integer(port),
                new Byte(autoClose ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 569, new Class[] {Socket.class, String.class, int.class, boolean.class}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, new Integer(port)},
                this, changeQuickRedirect, false, 570, new Class[] {String.class, int.class}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress address, int localPort) throws IOException {
        // The delegate binds the client side to address and localPort, and the protocols are
        // restricted only after it returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, new Integer(port), address, new Integer(localPort)},
                this, changeQuickRedirect, false, 571, new Class[] {String.class, int.class, InetAddress.class, int.class}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        return enableTlsProtocols(delegate.createSocket(host, port, address, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, new Integer(port)},
                this, changeQuickRedirect, false, 572, new Class[] {InetAddress.class, int.class}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{address, new Integer(port), localAddress, new Integer(localPort)},
                this, changeQuickRedirect, false, 573, new Class[] {InetAddress.class, int.class, InetAddress.class, int.class}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sets the enabled protocols of an SSL socket to the TLS versions listed above.
     *
     * @param socket the socket created by the delegate
     * @return the same socket
     */
    private Socket enableTlsProtocols(Socket socket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{socket}, this, changeQuickRedirect, false,
                574, new Class[] {Socket.class}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        // Sockets that are not SSLSocket are returned untouched. The restriction is applied before
        // the socket reaches the caller, so it covers the handshake the caller starts.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
        }
        return socket;
    }
}
