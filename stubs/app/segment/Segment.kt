// Stand-in for the Piano Composer SDK's event type (the data type of a Composer event), imported
// under the renamed package app.segment; no registry serves the Piano SDK.
package app.segment

interface Segment
