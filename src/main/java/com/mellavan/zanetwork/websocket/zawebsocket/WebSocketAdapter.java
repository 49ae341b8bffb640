/*
 * Supplies default behaviour for the WebSocket listener callbacks, so a subclass overrides only
 * what it needs. Handshake creation returns a fresh server handshake builder. A ping is answered
 * with a pong on the same connection, and a Flash policy request gets an XML policy naming the
 * connection's port. The pong, handshake-request, handshake-response and frame callbacks do
 * nothing.
 */
package com.mellavan.zanetwork.websocket.zawebsocket;

import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.HandshakeBuilder;
import org.java_websocket.handshake.HandshakeImpl1Server;
import org.java_websocket.handshake.Handshakedata;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidHandshakeException;
import org.java_websocket.framing.ControlFrame;
import org.java_websocket.framing.Framedata;

import java.net.InetSocketAddress;

public abstract class WebSocketAdapter implements WebSocketListener2 {

    @Override
    public HandshakeBuilder createHandshake( WebSocket conn, Draft draft, ClientHandshake request ) throws InvalidDataException {
        return new HandshakeImpl1Server();
    }

    @Override
    public void onPing( WebSocket conn, Framedata f ) {
        // The pong is built from the received ping frame, and only its opcode is changed before it
        // goes back on the same connection.
        ControlFrame frame = new ControlFrame( f );
        frame.setOpcode( Framedata.Opcode.PONG );
        conn.sendFrame( frame );
    }

    @Override
    public void onPong( WebSocket conn, Framedata f ) {
    }

    @Override
    public String getFlashPolicy( WebSocket conn ) throws InvalidDataException {
        InetSocketAddress adr = conn.getSocketAddress();
        // Without a socket address there is no port to name, so the request fails as an invalid
        // handshake.
        if( adr == null )
            throw new InvalidHandshakeException( "socket not bound" );
        StringBuilder sb = new StringBuilder( 90 );
        sb.append( "<cross-domain-policy><allow-access-from domain=\"*\" to-ports=\"" );
        sb.append( adr.getPort() );
        // For port 8887 the reply ends with to-ports="8887" /></cross-domain-policy>, followed by
        // a NUL character.
        sb.append( "\" /></cross-domain-policy>\0" );
        return sb.toString();
    }

    @Override
    public void onHandshakeRequest( WebSocket conn, ClientHandshake request ) throws InvalidDataException {
    }

    @Override
    public void onHandshakeResponse( WebSocket conn, ClientHandshake request, Handshakedata response ) throws InvalidDataException {
    }

    @Override
    public void onFrame( WebSocket conn, Framedata frame) {
        
    }
}
