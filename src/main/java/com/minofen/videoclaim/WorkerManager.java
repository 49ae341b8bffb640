/*
 * Holds one process-wide instance that starts and stops a WsWorkerThread and an AgoraWorkerThread
 * together. Every method synchronizes on that instance, so start, stop and the getters see the
 * same pair of thread references.
 */
package com.minofen.videoclaim;

import com.minofen.videoclaim.agora.AgoraWorkerThread;
import com.minofen.videoclaim.ws.WsWorkerThread;

public class WorkerManager {

    /**
     * The instance is created when this holder class is first initialized.
     */
    public static class InstanceHolder{
        public static WorkerManager instance = new WorkerManager();
    }

    public static WorkerManager getInstance(){
        return InstanceHolder.instance;
    }

    private WsWorkerThread wsThread;
    private AgoraWorkerThread agoraThread;


    public synchronized void start(){

        // A thread is created only if none is held, so repeated start calls launch no duplicates.
        if (wsThread == null) {
            wsThread = new WsWorkerThread();
            wsThread.start();
        }

        if (agoraThread == null) {
            agoraThread = new AgoraWorkerThread();
            agoraThread.start();
        }

    }

    public synchronized void stop(){
        if (wsThread != null) {
            wsThread.shutdown();
            // join makes stop wait for the thread to finish unless interrupted; the field is
            // cleared either way, so a later start creates a new thread.
            try {
                wsThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            wsThread = null;
        }

        if (agoraThread != null){
            agoraThread.release();
            try {
                agoraThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            agoraThread = null;
        }
    }

    /**
     * Null before start and after stop.
     */
    public synchronized WsWorkerThread getWsThread(){
        return wsThread;
    }

    public synchronized AgoraWorkerThread getAgoraThread(){
        return agoraThread;
    }
}
