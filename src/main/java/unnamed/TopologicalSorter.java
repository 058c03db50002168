/*
 * Orders the vertices of a directed graph so that every edge points forward, using Kahn's
 * algorithm. Callers first build the adjacency lists with addEdge, then call topologicalSort. It
 * counts in-degrees, removes zero-in-degree vertices in breadth-first order, and reports a cycle
 * through SafeThrowException when not every vertex was removed.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

public class TopologicalSorter {
 
   // DAG 图中顶点的数量
   private final int vertexCount;
 
   // 邻接表
   private final List<Integer>[] adjacency;
 
   /**
    * Vertex ids must lie between 0 and vertexCount minus 1, both for addEdge and for
    * topologicalSort.
    */
   public TopologicalSorter(int vertexCount) {
       this.vertexCount = vertexCount;
 
       //noinspection unchecked
       this.adjacency = new ArrayList[this.vertexCount];
       for (int i = 0; i < adjacency.length; i++) {
           adjacency[i] = new ArrayList<>();
       }
   }
 
   // 拓扑排序，顶点从0开始
   public Vector<Integer> topologicalSort() {
 
       // 索引i处的值为i号顶点的入度
       int[] inDegrees = new int[vertexCount];
 
       {// 初始化入度
           //index 是顶点，adjacency[index]是顶点index的后继
           for (int vertex = 0; vertex < vertexCount; vertex++) {
               // 遍历顶点vertex的后继顶点，将每个后继顶点的入度加1
               for (Integer e : adjacency[vertex]) {
                   inDegrees[e]++;
               }
           }
       }
 
       Queue<Integer> queue = new LinkedList<>();
       int count = 0;
       Vector<Integer> topOrder = new Vector<>();
 
       // 将入度为0的顶点存入队列
       for (int vertex = 0; vertex < vertexCount; vertex++) {
           if (inDegrees[vertex] == 0) {
               queue.add(vertex);
           }
       }
 
       while (!queue.isEmpty()) {//BFS 方式
           Integer v = queue.poll();
           topOrder.add(v);
 
           for (Integer w : adjacency[v]) {//遍历边
               // 将当前顶点的所有后继顶点的入度都减1
               if (--inDegrees[w] == 0) {
                   queue.add(w);
               }
           }
           ++count;
       }
 
       // Vertices on a cycle never reach in-degree 0, so they and everything after them are
       // missing from topOrder and count falls short.
       if (count != vertexCount) {//出队的顶点数不等于顶点总数，说明图中有环
           SafeThrowException.send("Exists a cycle in the graph");
       }
       return topOrder;
   }
 
   //添加有向边，顶点从0开始
   public void addEdge(int v, int w) {
       this.adjacency[v].add(w);
   }
}
